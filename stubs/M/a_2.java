// Stand-in for the billing client's acknowledge parameters: a purchase token.
package M;

public class a_2 {
    public String token;

    public static a_2 b() { return new a_2(); }
    public a_2 b(String token) { this.token = token; return this; }
    public a_2 a() { return this; }
}
