package cn.ellarex.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A row of recipe ids still to be sent to the server collection (read by MoreFragment.synSaveData).
 */
@DatabaseTable
public class User {

    @DatabaseField
    private String ids;

    public String getIds() {
        return ids;
    }
}
