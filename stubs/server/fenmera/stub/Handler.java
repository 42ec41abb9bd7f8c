// Part of the stand-in servers (see StubServer): a route's handler.
package fenmera.stub;

/**
 * Answers one request of a route registered with StubServer.register.
 */
public interface Handler {
    Response handle(Request request) throws Exception;
}
