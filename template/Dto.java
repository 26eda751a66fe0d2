import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * <$$$ ClassName $$$>
 */
public class <$$$ ClassName $$$> {
<$$$ Field $$$>
<$$$ Method $$$>}
