package expressions

/** Resolves the expressions of a div while it is rendered; handed on to each render method. */
interface Resolver
