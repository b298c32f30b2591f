// Stand-in for the Google Mobile Ads SDK's load error: a code and a message. The stand-in loads
// never fail, so nothing in the stubs creates one.
package v5;

public class j_2 {
    public final int code;
    public final String message;

    public j_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
