package app.rental.state

/** Where the customer-service chat client (auth.AuthClient) takes the signed-in user from. */
interface UserDetailsProvider
