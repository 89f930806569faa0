/*
 * Marker interface that adds no members to ServiceProvider.
 */
package unnamed;

public interface MediaSourceBridge extends ServiceProvider
{
}
