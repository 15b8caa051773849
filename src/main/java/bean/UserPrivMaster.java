/*
 * An empty serializable class with no fields or methods.
 */
package bean;

import java.io.Serializable;

public class UserPrivMaster implements Serializable
{
}
