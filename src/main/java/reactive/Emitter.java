package reactive;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/**
 * Adds to RxJava's emitter ways to attach a Cancellable or Disposable for cleanup, and a check for
 * whether the emitter has been disposed.
 */
public interface Emitter<T> extends io.reactivex.Emitter<T> {
    void setCancellable(Cancellable cancellable);

    void setDisposable(Disposable disposable);

    boolean isDisposed();
}
