package reactive;

/**
 * Source that subscribes an Observer of T or of any supertype of T.
 */
public interface ObservableSource<T> {
    void subscribe(Observer<? super T> obs);
}
