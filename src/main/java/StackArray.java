public class StackArray 
{
    final int max = 1000;                   //initialising maximum value
    private char[] items = new char[max];
    private int top = -1;
    public boolean isEmpty()        //Returns true if the stack is empty.
    {
        return (top < 0);
    }              
    public boolean isFull() //Returns true if stack is fully occupied with 1000 symbols
    {          
        return (top == max - 1);
    }          
    /**
     * When the stack is full, the symbol is silently dropped.
     */
    public void push(char val)    //Pushes a symbol onto the stack unless it is full
    {
        if(!isFull())       
        {
            items[++top] = val;
        }
    }
    public void popAll() //Discards all stack elements.
    {
     	items = new char[max];
     	top = -1;
    }  
    /**
     * The '#' return value cannot be told apart from a '#' that was pushed.
     */
    public char pop() //Pops (removes) the top symbol from the stack, '#' if it is empty
    {          
        if(!isEmpty())
        {
            return items[top--];
        }
        else
        {
            return '#';
        }
    }
    public char peek() //Shows the top symbol (without popping it), '#' if the stack is empty
    {          
        if(!isEmpty())
        {
            return items[top];
        }
        else
        {
            return '#';
        }
    }
}
