/*
 * Reads and writes the SystemIdInfo table, which pairs a work spec id and a generation with a
 * system id. Each method prepares its SQL on a connection supplied by DBUtil.performBlocking and
 * binds arguments by 1-based index. The statement is closed in finally, even when stepping throws.
 * Writes pass the flags false, true and reads pass true, false.
 */
package unnamed

public class SystemIdInfoDaoImpl(
  public val __db: RoomDatabase,
) : SystemIdInfoDao {
  private val __insertAdapterOfSystemIdInfo: EntityInsertAdapter<SystemIdInfo> =
      object : EntityInsertAdapter<SystemIdInfo>() {
        // A conflicting row is replaced instead of making the insert fail.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)"

        // The indexes follow the column order in the query; generation and system id are stored as
        // longs.
        protected override fun bind(statement: SQLiteStatement, entity: SystemIdInfo) {
          statement.bindText(1, entity.workSpecId)
          statement.bindLong(2, entity.generation.toLong())
          statement.bindLong(3, entity.systemId.toLong())
        }
      }

  public override fun insertSystemIdInfo(systemIdInfo: SystemIdInfo): Unit {
    DBUtil.performBlocking(__db, false, true) {
      _connection ->
      __insertAdapterOfSystemIdInfo.insert(_connection, systemIdInfo)
    }
  }

  public override fun getAllWorkSpecIds(): List<String> {
    val _sql: String = "SELECT work_spec_id FROM systemidinfo"
    return DBUtil.performBlocking(__db, true, false) {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        // Each step yields one row, so no rows give an empty list.
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun removeSystemIdInfo(workSpecId: String): Unit {
    val _sql: String = "DELETE FROM systemidinfo where work_spec_id=?"
    DBUtil.performBlocking(__db, false, true) {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workSpecId)
        // A single step runs the delete; when no row matches, the table is left unchanged.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findSystemIdInfo(generation: Int, workSpecId: String): SystemIdInfo? {
    val _sql: String = "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=? limit 1"
    return DBUtil.performBlocking(__db, true, false) {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workSpecId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, generation.toLong())
        // Column positions are looked up by name because the query selects every column.
        val _columnIndexOfWorkSpecId: Int = getColumnIndexOrThrow(_stmt, "work_spec_id")
        val _columnIndexOfGeneration: Int = getColumnIndexOrThrow(_stmt, "generation")
        val _columnIndexOfSystemId: Int = getColumnIndexOrThrow(_stmt, "system_id")
        val _result: SystemIdInfo?
        if (_stmt.step()) {
          val _tmpWorkSpecId: String
          _tmpWorkSpecId = _stmt.getText(_columnIndexOfWorkSpecId)
          val _tmpGeneration: Int
          // Stored longs are narrowed back to Int.
          _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
          val _tmpSystemId: Int
          _tmpSystemId = _stmt.getLong(_columnIndexOfSystemId).toInt()
          _result = SystemIdInfo(_tmpWorkSpecId,_tmpGeneration,_tmpSystemId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
