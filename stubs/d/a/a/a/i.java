package d.a.a.a;

/** Stand-in for the analytics library's settings: the kinds of device id. */
public class i {
    public enum b_2 { ADVERTISING_ID }
}
