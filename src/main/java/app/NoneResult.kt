package app

/** Placeholder value XRetrofitHelper reads while building its client. */
object NoneResult
