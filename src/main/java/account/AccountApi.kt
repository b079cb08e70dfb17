package account

/** The chat client's account API (auth.AuthClient exposes it; no build of the client assigns one). */
interface AccountApi
