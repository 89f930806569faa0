/*
 * Serializable holder of three public mutable strings, each null until assigned, plus one logger
 * shared by the class.
 */
package unnamed;

import com.amazonaws.logging.Log;
import com.amazonaws.logging.LogFactory;

import java.io.Serializable;

public final class StringTriple implements Serializable {

    public static final Log LOG = LogFactory.getLog(StringTriple.class);
    public String first;
    public String second;
    public String third;

    public StringTriple() {
    }
}
