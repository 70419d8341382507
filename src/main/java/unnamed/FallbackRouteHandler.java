/*
 * Route handler subtype that adds nothing to BaseRouteHandler.
 */
package unnamed;

public class FallbackRouteHandler extends BaseRouteHandler {
}
