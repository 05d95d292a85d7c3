// Stand-in for the billing client's consume parameters: a purchase token.
package M;

public class j_2 {
    public String token;

    public static j_2 b() { return new j_2(); }
    public j_2 b(String token) { this.token = token; return this; }
    public j_2 a() { return this; }
}
