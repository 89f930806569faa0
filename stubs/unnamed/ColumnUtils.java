// Stand-in for xUtils 2's WhereBuilder (the app's name for it): the WHERE clause of a download-database query, values as parameters.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ColumnUtils {
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    /** Rows whose {@code column} equals {@code value}. */
    public static ColumnUtils equalTo(Object value, String column) {
        ColumnUtils where = new ColumnUtils();
        where.append(column, "=", value);
        return where;
    }

    public ColumnUtils and(String column, String op, Object value) {
        sql.append(" AND ");
        append(column, op, value);
        return this;
    }

    private void append(String column, String op, Object value) {
        sql.append('"').append(column).append('"');
        if (value == null) {
            sql.append("=".equals(op.trim()) ? " IS NULL" : " IS NOT NULL");
            return;
        }
        sql.append(' ').append(op).append(" ?");
        args.add(DatabaseHelper.toSqlText(value));
    }

    String sql() {
        return sql.toString();
    }

    String[] args() {
        return args.toArray(new String[0]);
    }
}
