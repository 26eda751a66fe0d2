package jp.co.telranex.dao;

/**
 * Every body here is a no-op, and select always returns null unless a subclass overrides it.
 */
public abstract class AbstractDao {
	/**
	 * 取得
	 * @param sql SQL
	 * @param param パラメータ
	 * @throws Exception
	 */
	public Object select(String sql, DbParam param) throws Exception {
		return null;
	}
	/**
	 * 更新
	 * @param sql SQL
	 * @param param パラメータ
	 * @throws Exception
	 */
	public void update(String sql, DbParam param) throws Exception {
	}
	/**
	 * 追加
	 * @param sql SQL
	 * @param dto 入力値
	 */
	public void insert(String sql, Object dto) {
	}
}
