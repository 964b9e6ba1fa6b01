/*
 * Marker interface that extends AdCallback without adding members.
 */
package garteto;

public interface ExtendedAdCallback extends AdCallback
{
}
