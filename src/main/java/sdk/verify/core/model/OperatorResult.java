package sdk.verify.core.model;

import f.j.c.model.JsonModel;

/**
 * An operator SDK's answer: success flag, the token it gave, its result code and text.
 */
public class OperatorResult extends JsonModel {
    /**
     * This flag is stored apart from resultCode; nothing here keeps the two in agreement.
     */
    public boolean isResultSuccess;
    public String token;
    public int resultCode;
    public String description;
}
