package operation;

/**
 * Outcome of a GATT step (service discovery, MTU change, notification enable, command send).
 */
public class ResponseResult {

    private final ResultType status;

    public ResponseResult(ResultType status) {
        this.status = status;
    }

    public ResultType getStatus() {
        return status;
    }

    public enum ResultType {
        OK,
        NOK
    }
}
