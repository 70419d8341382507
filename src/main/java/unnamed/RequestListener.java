package unnamed;

/**
 * Receives the outcome of an ApiRequest: a failure with its status, or a result with its status
 * and response.
 */
public interface RequestListener {
    void onRequestFailed(ApiRequest<?> apiRequest, RequestStatus status);

    void onRequestResult(ApiRequest<?> request, RequestStatus status, ApiResponse<?> response);
}
