import jp.co.telranex.dao.AbstractDao;
import jp.co.telranex.dao.DbParam;

/**
 * <$$$ ClassName $$$>
 */
public class <$$$ ClassName $$$> extends AbstractDao {
<$$$ Method $$$>}
