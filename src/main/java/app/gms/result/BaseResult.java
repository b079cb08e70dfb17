/*
 * Empty generic base type, parameterised by a Result subtype, that declares no members.
 */
package app.gms.result;

public abstract class BaseResult<R extends Result> {

}
