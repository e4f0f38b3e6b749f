/*
 * Callbacks for a task that ends with either completion or an error and emits no values.
 */
package reactive;

import io.reactivex.disposables.Disposable;

public interface CompletableObserver {
    void onComplete();

    void onError(Throwable error);

    void onSubscribe(Disposable disposable);
}
