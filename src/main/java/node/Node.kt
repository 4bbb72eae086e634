package node

/** A node value held by a state. */
interface Node
