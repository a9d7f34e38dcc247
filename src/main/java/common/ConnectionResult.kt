package common

/** The outcome of a connection attempt; error code 0 is success. */
class ConnectionResult(val errorCode: Int)
