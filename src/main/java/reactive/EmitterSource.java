package reactive;

/**
 * Producer that receives an Emitter on subscription and sends its values through it.
 */
public interface EmitterSource<T> {
    void subscribe(Emitter<T> emitter);
}
