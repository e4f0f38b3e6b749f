package reactive;

import reactive.disposables.Disposable;
import reactive.callbacks.Cancellable;

/**
 * A Sink that also lets the source register cancel or dispose hooks and check disposal.
 */
public interface Emitter<T> extends Sink<T> {
    void setCancellable(Cancellable cancellable);

    void setDisposable(Disposable disposable);

    boolean isDisposed();
}
