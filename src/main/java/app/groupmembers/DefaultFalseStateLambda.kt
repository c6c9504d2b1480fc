package app.groupmembers

object DefaultFalseStateLambda : () -> Any {
    /**
     * Each call creates a new state seeded with false.
     */
    override fun invoke(): Any = A.o_2.s(false, T.x1_2.b)
}
