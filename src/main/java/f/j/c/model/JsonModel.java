/*
 * Base for data classes that serialize their own fields through JsonParser.
 */
package f.j.c.model;

import java.io.Serializable;

import app.device.JsonParser;

public class JsonModel implements Serializable {

    public String toJSONString(){
        return new JsonParser().toJson(this);
    }

}
