// Stand-in for the Facebook SDK's Graph response: nothing in it is read.
package com.facebook;

public class GraphResponse {
}
