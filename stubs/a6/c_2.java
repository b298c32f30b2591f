// Stand-in for the Google Mobile Ads SDK's initialisation listener: a() is called once the SDK
// (here: nothing) has been set up.
package a6;

public interface c_2 {
    void a();
}
