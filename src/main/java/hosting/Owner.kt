package hosting

/** Receives one result, such as a scanned code. */
interface Owner : (Any?) -> Unit
