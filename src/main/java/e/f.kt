package e

/**
 *基于 [RuntimeException] 构建的异常。
 */
public class f : RuntimeException {
    /**
     * 使用此异常的指定详细信息消息构造一个新的异常。
     */
    constructor(message: String) : super(message)
    
    /**
     * 使用此异常的指定详细消息和导致此异常被抛出的 [cause] 异常构造一个新的异常。
     */
    constructor(message: String, cause: Throwable) : super(message, cause)
    
    /**
     * 使用导致此异常被抛出的 [cause] 异常构造一个新的异常。
     */
    constructor(cause: Throwable) : super(cause)
    
    /**
     * With no message or cause, message and cause are both null.
     */
    constructor() : super()
}
