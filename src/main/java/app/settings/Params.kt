package app.settings

/** The app's remote parameters for a project and app id, as ParamsFetcher fetches them. */
class Params
