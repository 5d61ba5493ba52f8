/*
 * A request record sent as JSON; the numbers start at 0 and success at false until they are set.
 */
package f.j.c.model;

public class RequestData extends JsonModel {
    public String simSerial;
    public String appId;
    public String token;
    public int retryCount ;
    public long startTime;
    public long endTime;
    public String operator;
    public boolean success ;
    public RequestData() {
    }

    public RequestData(String operator) {
        this.operator = operator;
    }

}
