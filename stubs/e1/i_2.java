// Stand-in for Room's RoomSQLiteQuery under its shrunk name (e1.i_2): an SQL text with bound
// arguments. b(count, sql) makes one, m binds NULL, n binds a string, release gives it back.
// Own code.
package e1;

public final class i_2 {
    public final String sql;
    public final Object[] arguments;

    private i_2(int argumentCount, String sql) {
        this.sql = sql;
        this.arguments = new Object[argumentCount + 1];
    }

    public static i_2 b(int argumentCount, String sql) {
        return new i_2(argumentCount, sql);
    }

    public void m(int index) {
        arguments[index] = null;
    }

    public void n(int index, String value) {
        arguments[index] = value;
    }

    public void release() {
        java.util.Arrays.fill(arguments, null);
    }
}
