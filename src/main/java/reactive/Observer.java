package reactive;

import io.reactivex.disposables.Disposable;

/**
 * Receives a Disposable handle, each value, an error, and a completion signal.
 */
public interface Observer<T> {
    void onSubscribe(Disposable disposable);

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
