// Stand-in for AndroidX AppCompatActivity: a plain Activity that carries a fragment manager for
// itself, reached as B.a.n (B: FragmentController, a: FragmentHost, n: the y_2 manager).
package g;

import android.app.Activity;

import androidx.fragment.app.FragmentController;

public class d_2 extends Activity {
    public final FragmentController B = new FragmentController(this);
}
