// Stand-in for the ad listener of Google's mobile ads SDK.
package g2;

public interface c_2 {
    /** Runs when a shown ad is closed. */
    void c();
}
