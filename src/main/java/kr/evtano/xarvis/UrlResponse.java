/*
 * Participate reply that adds the url field to the status envelope inherited from ApiResponse.
 */
package kr.evtano.xarvis;

public class UrlResponse extends ApiResponse {
    @JsonName("url")
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
