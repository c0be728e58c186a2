package com.obmelio.managersclub.table;

import com.obmelio.managersclub.base.a.TableColumns;

public interface ProfileTable extends TableColumns
{
    // "_" followed by the table id in hex
    String TABLE_NAME = "_" + Integer.toHexString(12346);
}
