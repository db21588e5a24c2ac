// Stand-in for the registration status table: statuses are 1..n, stored by their index.
package m;

public final class f_2 {
    public static int b(int status) {
        if (status == 0) {
            throw new NullPointerException("Null registrationStatus");
        }
        return status - 1;
    }

    public static int[] c(int n) {
        int[] table = new int[n];
        for (int i = 0; i < n; i++) {
            table[i] = i + 1;
        }
        return table;
    }
}
