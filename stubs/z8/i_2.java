// Stand-in for Gson's Gson object, which is handed to type adapter factories: holds nothing.
package z8;

public class i_2 {
    public i_2() {
    }
}
