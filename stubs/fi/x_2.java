// Stand-in for the SDK's parameters (string values by name).
package fi;

public interface x_2 {
}
