/*
 * An empty interface annotated with MarkerAnnotation that declares no methods.
 */
package unnamed;

@MarkerAnnotation
public interface TagMarker {
}
