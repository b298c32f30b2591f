// Stand-in for the skydoves colour-envelope listener: b(envelope) gets the colour picked.
package j9;

import g9.b_2;

public interface a_2 {
    void b(b_2 envelope);
}
