// Stand-in for the ad request of Google's mobile ads SDK, made from its builder a_2.
package g2;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
