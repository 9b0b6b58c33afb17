/*
 * Checks StackArray as a bounded last-in-first-out stack of chars: the order of push and pop, the
 * '#' returned when empty, the full state after 1000 pushes, and that popAll empties it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StackArrayTest
{
    @Test
    public void lastInFirstOutBoundedAtOneThousandSymbols()
    {
        StackArray stack = new StackArray();
        // Popping an empty stack yields '#' rather than failing.
        assertEquals('#', stack.pop());
        stack.push('a');
        stack.push('b');
        assertEquals('b', stack.peek());
        assertEquals('b', stack.pop());
        assertEquals('a', stack.pop());
        assertTrue(stack.isEmpty());
        for(int i=0;i<1000;i++)
        {
            stack.push('x');
        }
        assertTrue(stack.isFull());
        stack.push('y');                    //dropped: the stack is full
        assertEquals('x', stack.peek());
        stack.popAll();
        assertTrue(stack.isEmpty());
        assertEquals('#', stack.peek());
    }
}
