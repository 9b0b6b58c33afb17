import java.util.FormatterClosedException;
import java.util.Scanner;

public class tilegen2 
{
	int[][] tile_set = new int[1000][4];
	int num_compu_rows;
	int[][] glue_table = new int[3000][100];
	int index;
	int numglu;
	int[] glue_bits = new int[3000];
	
	public int compuRows()
	{
	    return num_compu_rows;
	}
	
	public int[] getIndex()
	{
	   return glue_bits;
	}
	
	public int glunum()
	{
	    return numglu;
	}
	
	public int[][] compuglues()
	{
		return tile_set;
	}
	
	public int[][] getGlue_table()
	{
		return glue_table;
	}
	
	public int getMaxGlue()
	{
	   return index;
	}

	// Converts n into b binary digits written as decimal digits, 4 standing for 0 and 5 for 1
	static int tobin(int n,int b)
	{
		// tobin emits the low bit first into the lowest decimal digit, so the result reads most
		// significant bit first. For example, tobin(5,3) gives 545 and tobin(1,3) gives 445.
		int m=b;                
		int x=n,w,sum2=0,p,k,digit;  

		digit=p=0;

		do
		{

			p=1;
			for(k=0;k<digit;k++)
			p*=10;
			w=x%2;
			x=x/2;
			sum2=sum2+(p*(w+4));
			digit++;

		}while(--m!=0 && x>0);

		// Pads the result with leading 4s (zeros) up to b digits when n needs fewer than b bits.
		if(m>0)
		{
			do
			{
			
				p=1;
				for(k=0;k<digit;k++)
				p*=10;
				sum2=sum2+(p*(4));
				digit++;

			}while(--m>0);
		}

		return sum2;
	}

	public void computation(int n1, int n2, int n3, int n4, String[] list1, String[] list2, String[] list3, String[] list4)
	{
		char[] chars;  
		char[] out, stack;
		char[] t1;
		int tiles,step,rows,i,j,k,l,m,v,var,flag,count,count2,start,end,p,y,tmp,tmpv,top,k1,k2,g,left,right,q,q1,sb,d1,chosen_index,sum3,combos,temp,null_glue;
		int sum=0, sum1=0;
		int[] opera;
		String[] glues = new String[1000];
		String[] glue = new String[1000];
		int[] unprocessed = new int[1000];
		String[] parsed = new String[1000];
		String[] tile_edges_values;

		count = 0;                                                //count for total number of glues
		count2 = 0;                                               //count to count unprocessed(non operator) glues

		//array tile_edges_values[i] stores the string list1[i].
		tile_edges_values = new String[n1];            //for tile one
		for(i=0; i<n1; i++)
		{
			tile_edges_values[i]=list1[i];
			int has_operator=0;
			System.out.printf("\n");  
			t1=tile_edges_values[i].toCharArray();
			for(q=0;q<tile_edges_values[i].length();q++)
			{

				if(t1[q]=='+' || t1[q]=='.' || t1[q]=='^' || t1[q]=='~')
					has_operator=1;
			}
		
			glues[count]=tile_edges_values[i];
			count++;                                            //count for all glues
			
			if(has_operator==0)
			{
				unprocessed[count2]=i;
				count2++;                                       //count for all unprocessed glues
			}
		}
	
		tile_edges_values = new String[n2];           //for tile two	
		for(i=0; i<n2; i++)
		{
			tile_edges_values[i]=list2[i];
			int has_operator=0;
			System.out.printf("\n");  
			t1=tile_edges_values[i].toCharArray();
			for(q=0;q<tile_edges_values[i].length();q++)
			{

				if(t1[q]=='+' || t1[q]=='.' || t1[q]=='^' || t1[q]=='~')
					has_operator=1;
			}

			glues[count]=tile_edges_values[i];
			count++;                                             //count for all glues

			if(has_operator==0)
			{
				unprocessed[count2]=i;
				count2++;                                        //count for all unprocessed glues
			}
		}

		tile_edges_values = new String[n3];           //for tile three
		for(i=0; i<n3; i++)
		{
			tile_edges_values[i]=list3[i];
			int has_operator=0;
			System.out.printf("\n");  
			t1=tile_edges_values[i].toCharArray();
			for(q=0;q<tile_edges_values[i].length();q++)
			{

				if(t1[q]=='+' || t1[q]=='.' || t1[q]=='^' || t1[q]=='~')
					has_operator=1;
			}
			
			glues[count]=tile_edges_values[i];
			count++;                                               //count for all glues
			
			if(has_operator==0)
			{
				unprocessed[count2]=i;
				count2++;                                          //count for all unprocessed glues
			}
		}

		tile_edges_values = new String[n4];              //for tile four
		for(i=0; i<n4; i++)
		{
			tile_edges_values[i]=list4[i];
			int has_operator=0;
			System.out.printf("\n");  
			t1=tile_edges_values[i].toCharArray();
			for(q=0;q<tile_edges_values[i].length();q++)
			{

				if(t1[q]=='+' || t1[q]=='.' || t1[q]=='^' || t1[q]=='~')
					has_operator=1;
			}
			
			glues[count]=tile_edges_values[i];               
			count++;                                         //count for all glues
			
			if(has_operator==0)
			{
				unprocessed[count2]=i;
				count2++;                                    //count for all unprocessed glues
			}
		}
	
		for(i=0;i<count;i++)
		{
			glue[i]=glues[i];
		}

		l=count;
	
		//removing repeated non-operator glues from glues[]
		for(j=0;j<l;j++)
		{
			for(i=0;i<l;i++)
			{
				int has_operator=0;  
				t1=glues[i].toCharArray();
				for(q=0;q<glues[i].length();q++)
				{

					if(t1[q]=='+' || t1[q]=='.' || t1[q]=='^' || t1[q]=='~')
						has_operator=1;
				}

				if((glues[j].compareTo(glues[i]))==0 && i!=j && has_operator==0)
				{
					for(var=i;var<l-1;var++)
					{
						glues[var]=glues[var+1];
					}
					glues[var]="\0";
					l--;
				}
			}
		}

		// k counts the distinct non-operator glues: the total of non-operator glues less the
		// duplicates removed. For example, 5 such glues with 2 repeats give k=3 and 8 rows.
		k=count2-(count-l);
	
		tiles=count;                 //no. of total glues
		rows=2;
		for(i=1;i<k;i++)
		{
			rows*=2;
		}
		int[][] c1=new int[rows][tiles];
		
		for(j=0;j<rows;j++)
		{
			for(i=0;i<tiles;i++)
			{
				c1[j][i]=0;
			}
		}

		tiles=l;                  //no. of used glues

		int[][] c11= new int [rows][tiles];
			
		for(j=0;j<rows;j++)
		{
			for(i=0;i<tiles;i++)
			{
				c11[j][i]=0;
			}
		}

		k=k+1;
	
		//filling in all possible combinations of non-operator glues i.e. glues not containing +,.,^ or ~
		
		for(i=0;i<l;i++)
		{
			int has_operator=0;  
			t1=glues[i].toCharArray();
			for(q=0;q<glues[i].length();q++)
			{

				if(t1[q]=='+' || t1[q]=='.' || t1[q]=='^' || t1[q]=='~')
					has_operator=1;
			}


			if(has_operator==0)
			{
			
				// Each new non-operator glue halves the block length, so the first glue alternates
				// in blocks of rows/2 and the last one changes on every row.
				k--;
				step=1;
				for(m=1;m<k;m++)
					step*=2;

		
				start=0;
				end=step;
				flag=0;
	
				do
				{
				
					for(j=start;j<end;j++)
					{
						c11[j][i]=flag;
					}
					flag=1-flag;
					start=end;
					end += step;

				}while(rows+1>end);
			
			}

		}
		
		//converting every glue expression to postfix form
		for(i=0;i<count;i++)
		{
			chars = glue[i].toCharArray();  
			stack = new char[glue[i].length()];  
			out = new char[glue[i].length()];  
			top = 0;  
			k2 = 0;  

			for(j = 0; j < glue[i].length(); j++) 
			{  
				if (chars[j] != '+' && chars[j] !='.' && chars[j] !='^' && chars[j] !='~')  
				{
					if (chars[j] == '(')
					{
						stack[top] = chars[j];
						top++;  
					}
					else if (chars[j] == ')')  
					{  
						top--;  
						do								//popping the stacked symbols up to the opening bracket
						{  
							out[k2] = stack[top];  
							top--;  
							k2++;  
						} while (stack[top] != '(');  
					}  
					else 
					{
						out[k2] = chars[j];  
						k2++;  
					} 
				} 
				else
				{  
					stack[top] = chars[j];                            	//pushing operators
					top++;  
				}  
			}  

			// Operators still on the stack are flushed only while some are left on it; a glue made
			// only of operands, or whose closing bracket emptied the stack, skips this step.
			if(top > 0)  
			{  
				do									    //placing remaining operators after pushing operands
				{
					top--;  
					out[k2] = stack[top];  
					k2++;  

				} while(top > 0);  
			} 

			// Building parsed[i] by prepending and then reversing it again leaves out[] in its
			// original order.
			parsed[i]="";
			for(j=0;j<k2;j++)
			{
				parsed[i]=out[j]+parsed[i];
			}
		
			String reversed="";
			for(j=0;j<k2;j++)
			{
				reversed=parsed[i].substring(j,j+1)+reversed;
			}

			parsed[i]=reversed;		
			
		}

		System.out.printf("\n");        
	
		//evaluating the truth table of all glues including operator glues
		for(i=0;i<count;i++)
		{  
			chars = parsed[i].toCharArray();
			opera = new int[parsed[i].length()];  

			for(k1 = 0; k1 < rows; k1++) 
			{  
				top = 0;  
	    
				for(j = 0; j < parsed[i].length(); j++) 
				{  
					if(chars[j] != '+' && chars[j] !='.' && chars[j] !='^' && chars[j] !='~') 
					{  
						g = 0;  
						String symbol = String.valueOf(chars[j]);
	
						for(v = 0; v < l; v++) 
						{
							// A symbol that matches no distinct glue falls back to column 0 of
							// c11.
							if(symbol.compareTo(glues[v])==0)    
								g = v;
						}

						opera[top] = c11[k1][g];
						top++;
					}
					else if(chars[j] == '+') 
					{  
						top--;  
						right = opera[top];  
						top--;  
						
						if(opera[top] == 0 && right == 0) 
						{
							opera[top] = 0;  
						} 
						else
						{  
							opera[top] = 1;  
						}
						top++;
					} 
					else if(chars[j] == '.') 
					{  
						top--;  
						right = opera[top];  
						top--;  
						
						if(opera[top] == 1 && right == 1) 
						{  
							opera[top] = 1;  
						} 
						else
						{  
							opera[top] = 0;  
						}  
						top++;
					} 
					else if(chars[j] == '^')
					{
						top--;  
						right = opera[top];  
						top--;  
						left = opera[top];
				 
						// '^' is exclusive or: the result is 1 only when the two operands differ.
						if(left == 1 && right == 0)
						{  
							opera[top] = 1;  
						}
						else if(left == 0 && right == 1)  
						{  
							opera[top] = 1;  
						}
						else
						{  
							opera[top] = 0;  
						}  
						top++;
					} 
					else if(chars[j] == '~')  
					{  
						top--;  
						opera[top] = 1 - opera[top]; 
						top++;
					}                
				}  

				// After a full evaluation one value remains, at opera[0].
				if(top > 0)  
				{
					top = top-1;
				}

				c1[k1][i] = opera[top];  
			} 
		}  
	
		//coding bit 0 as 4 and bit 1 as 5
		for(j=0;j<rows;j++)
		{
			for(i=0;i<count;i++)
			{
				if(c1[j][i]==0)
				{
					c1[j][i]=4;
				}
				else
				{
					c1[j][i]=5;
				}	
			}
		}

		int[] bits = new int[4];								//stores the number of sig bits in each tile
		bits[0]=n1;
		bits[1]=n2;
		bits[2]=n3;
		bits[3]=n4;

		sb=4;

		for(q=0;q<sb;q++)										//removing repeated numbers of bits
		{
			for(q1=0;q1<sb;q1++)
			{
				// Removes duplicate bit widths so that each width gets only one block of glue
				// numbers.
				if(bits[q]==bits[q1] && q!=q1)
				{
					for(i=q1;i<sb-1;i++)
					{
						bits[i]=bits[i+1];
					}
					bits[i]=0;
					sb--;
				}	
			}
		}
		
		for(q=0;q<sb;q++)										//arranging the numbers of bits in increasing order
		{
			for(q1=0;q1<sb-1;q1++)
			{
				if(bits[q1]>bits[q1+1])
				{
					int t=bits[q1];
					bits[q1]=bits[q1+1];
					bits[q1+1]=t;
				}	
			}
		}

		System.out.printf("\nr=%d",rows);

		null_glue=0;
		
		int[][] th_details = new int[5000][3];
		int num_codes,num_glues=0;

		for(q=0;q<sb;q++)
		{
			// Adds a width to sum only while sum is smaller than it, so each width's codes start
			// beyond those of a shorter width.
			if(sum<bits[q])
			{	
				sum+=bits[q];
			}
			
			num_codes=2;
			for(i=1;i<bits[q];i++)
			{
				num_codes=num_codes*2;
			}

			if(bits[q]==0)
			{
				num_codes=0;
			}

			// A width of 0 gets one placeholder entry with code 3, which prints as "null", and
			// null_glue records that num_glues counts it.
			if(num_codes==0)
			{
				//the formed tile set doesn't have any glue of a given tile type
				//In this case, we add a non-existent edge -> prints null
				th_details[num_glues][0]=0;
				th_details[num_glues][1]=0;
				th_details[num_glues][2]=3;
				num_glues++;
				null_glue=1;
			}
			
			for(i=0;i<num_codes;i++)
			{
				// Glue numbers are assigned consecutively from 1 across all widths.
				th_details[num_glues][0]=sum1;
				th_details[num_glues][1]=bits[q];
				th_details[num_glues][2]=tobin(sum,bits[q]);
				th_details[num_glues][0]++;
				
				num_glues++;
				sum++;
				sum1++;
			}
		}

		index=0;
		glue_table[0][0]=0;
		glue_bits[0] = 0;

		System.out.printf("\n in binary format..the glues we have used are\n");
		System.out.printf("\nGlue no \tno. of bits\tbinary code");

		for(i=0;i<num_glues;i++)
		{
			System.out.printf("\n%d\t\t%d\t\t",th_details[i][0], th_details[i][1]);
			tmp=th_details[i][2];
			tmpv=th_details[i][2]; 
			p=1;
			y=0;
			// Reverses the decimal digits, so the code prints least significant bit first.
			do							
			{
				tmpv = tmpv / 10;
				y++;
			}while(tmpv > 0);

			for(j=1;j<y;j++)
				p*=10;

			sum3=0;	
			do
			{
				sum3 += p*(tmp%10);
				tmp = tmp/10;
				p /= 10;

			}while(tmp > 0);
			tmp=sum3;

			chosen_index=0;
			index=th_details[i][0];

			do
			{
				d1 = tmp % 10;
				if(d1 == 4)
				{
					System.out.printf("0");
					glue_table[index][chosen_index]=0;
					chosen_index++;
					glue_bits[index]=chosen_index;
				
				}
				else if(d1 == 5)
				{
					System.out.printf("1");
					glue_table[index][chosen_index]=1;
					chosen_index++;
					glue_bits[index]=chosen_index;
				}
				
				else if(d1==3)
				{
					System.out.printf("null");
				}
		
				tmp /= 10;
			} while(tmp > 0);
				
		}

		//1st tile type:	
		int[][] edge1 = new int[rows][2];
		// When a tile type has no glues, every row gets edge code 3 and glue number 0.
		if(n1==0)
		{
			for(v=0;v<rows;v++)
			{
				edge1[v][0]=3;
				edge1[v][1]=0;
			}
		}
		else									//tile exists(here, the first type is present)
		{
			combos=1;
			for(i=0;i<n1;i++)
			{
				combos*=2;
			}
		
			for(i=0;i<rows;i++)
			{
				edge1[i][0]=0;
			}

			for(k=0;k<rows;k++)
			{
				temp=1;
				// Columns 0 to n1-1 of c1 belong to this tile type; the later types use the column
				// ranges that follow.
				for(l=0;l<n1;l++)					    //constructing the binary string of this tile type
				{
					edge1[k][0]+=c1[k][l]*temp;
					temp*=10;
				}

				//reversing the digits of the binary string

				tmpv=edge1[k][0]; 
				p=1;
				y=0;
				do							
				{
					tmpv = tmpv / 10;
					y++;
				}while(tmpv > 0);

				for(j=1;j<y;j++)
					p*=10;

				sum3=0;	
				do
				{
					sum3 += p*(edge1[k][0]%10);
					edge1[k][0] = edge1[k][0]/10;
					p /= 10;

				}while(edge1[k][0] > 0);
				edge1[k][0]=sum3;

				// Glue number 0 stays in place when no th_details code matches the digits.
				for(i=0;i<num_glues;i++)								//finding corresponding glue no. for a given binary string 
				{
					if(edge1[k][0]==th_details[i][2])
					{
						edge1[k][1] = th_details[i][0];
						break;
					}
				}

			}
		}

		//n2
		int[][] edge2 = new int[rows][2];
		if(n2==0)
		{
			for(v=0;v<rows;v++)
			{
				edge2[v][0]=3;
				edge2[v][1]=0;
			}
		}
		else
		{
			combos=1;
			for(i=0;i<n2;i++)
			{
				combos*=2;
			}
		
			for(i=0;i<rows;i++)
			{
				edge2[i][0]=0;
			}

			for(k=0;k<rows;k++)
			{
				temp=1;
				for(l=n1;l<n1+n2;l++)					//n1 bits already exposed and processed so far
				{
					edge2[k][0]+=c1[k][l]*temp;
					temp*=10;
				}

				//reversing the digits of the binary string

				tmpv=edge2[k][0]; 
				p=1;
				y=0;
				do							
				{
					tmpv = tmpv / 10;
					y++;
				}while(tmpv > 0);

				for(j=1;j<y;j++)
					p*=10;

				sum3=0;	
				do
				{
					sum3 += p*(edge2[k][0]%10);
					edge2[k][0] = edge2[k][0]/10;
					p /= 10;

				}while(edge2[k][0] > 0);
				edge2[k][0]=sum3;

				for(i=0;i<num_glues;i++)
				{
					if(edge2[k][0]==th_details[i][2])
					{
						edge2[k][1] = th_details[i][0];
						break;
					}

				}
			}
		}

		//n3
		int[][] edge3 = new int[rows][2];
		if(n3==0)
		{
			for(v=0;v<rows;v++)
			{
				edge3[v][0]=3;
				edge3[v][1]=0;
			}
		}
		else
		{
			combos=1;
			for(i=0;i<n3;i++)
			{
				combos*=2;
			}
		
			for(i=0;i<rows;i++)
			{
				edge3[i][0]=0;
			}

			for(k=0;k<rows;k++)
			{
				temp=1;
				for(l=n2+n1;l<n1+n2+n3;l++)			//n1,n2 bits already exposed and processed so far
				{
					edge3[k][0]+=c1[k][l]*temp;
					temp*=10;
				}

				//reversing the digits of the binary string

				tmpv=edge3[k][0]; 
				p=1;
				y=0;
				do							
				{
					tmpv = tmpv / 10;
					y++;
				}while(tmpv > 0);

				for(j=1;j<y;j++)
					p*=10;

				sum3=0;	
				do
				{
					sum3 += p*(edge3[k][0]%10);
					edge3[k][0] = edge3[k][0]/10;
					p /= 10;

				}while(edge3[k][0] > 0);
				edge3[k][0]=sum3;

				for(i=0;i<num_glues;i++)
				{
					if(edge3[k][0]==th_details[i][2])
					{
						edge3[k][1] = th_details[i][0];
						break;
					}
				}
	
			}
		}

		//n4
		int[][] edge4 = new int[rows][2];
		if(n4==0)
		{
			for(v=0;v<rows;v++)
			{
				edge4[v][0]=3;
				edge4[v][1]=0;
			}
		}
		else
		{
			combos=1;
			for(i=0;i<n4;i++)
			{
				combos*=2;
			}
		
			for(i=0;i<rows;i++)
			{
				edge4[i][0]=0;
			}

			for(k=0;k<rows;k++)
			{
				temp=1;
				for(l=n3+n2+n1;l<n1+n2+n3+n4;l++)			 										//n1,n2,n3 bits already exposed and processed so far
				{
					edge4[k][0]+=c1[k][l]*temp;
					temp*=10;
				}

				//reversing the digits of the binary string

				tmpv=edge4[k][0]; 
				p=1;
				y=0;
				do							
				{
					tmpv = tmpv / 10;
					y++;
				}while(tmpv > 0);

				for(j=1;j<y;j++)
					p*=10;

				sum3=0;	
				do
				{
					sum3 += p*(edge4[k][0]%10);
					edge4[k][0] = edge4[k][0]/10;
					p /= 10;

				}while(edge4[k][0] > 0);
				edge4[k][0]=sum3;

				for(i=0;i<num_glues;i++)
				{
					if(edge4[k][0]==th_details[i][2])
					{
						edge4[k][1] = th_details[i][0];
						break;
					}
				}
			}
		}
	
		System.out.printf("\n");

		// Leaves the placeholder out of the binding type count.
		if(null_glue==1)
		{
			num_glues--;
		}

		int[][] tiles1=new int[rows][4];
	
		//building the final tiles 
		System.out.printf("no of glues used till now =%d\n",num_glues);
		m=0;
		
		for(k=0;k<rows;k++)					
		{							
			tiles1[k][0]=edge1[m][1];
			tiles1[k][1]=edge2[m][1];
			tiles1[k][2]=edge3[m][1];
			tiles1[k][3]=edge4[m][1];
			m++;
		}
	
		try 
		{         
			System.out.printf("\n**************************************************");
			System.out.printf("\nThe final .tile file is");
			System.out.printf("\n**************************************************");
			System.out.printf("\ntile edges matches {{N E S W}*}");
			System.out.printf("\nnum tile types=%d",rows);	   
			System.out.printf("\nnum binding types=%d",num_glues);   
			System.out.printf("\ntile edges={"); 

			numglu = rows;
   
			for(l=0;l<rows;l++)
			{
				tile_set[l][0]=tiles1[l][0];
				tile_set[l][1]=tiles1[l][1];
				tile_set[l][2]=tiles1[l][2];
				tile_set[l][3]=tiles1[l][3];
				System.out.printf("\n{%d %d %d %d}",tile_set[l][0],tile_set[l][1],tile_set[l][2],tile_set[l][3]);
			}
			System.out.printf("\n}\nbinding strengths=\n{"); 

			num_compu_rows=rows;

			// Every binding type gets strength 1.
			for(q=0;q<num_glues;q++)
			{	  
				System.out.printf("1\t");
			}
			
			System.out.printf("}\n");   
		}
		catch (SecurityException securityException)
		{
			System.err.println("You do not have write access to this file.");
			System.exit(1);
		}
		catch (FormatterClosedException formatterClosedException)
		{
			System.err.println("Error writing to file.");
			return;
		}

	}

	// Reads the number of glues and the glues of each side, N E S W, and prints the tile set
	public static void main(String[] args)
	{
		Scanner in = new Scanner(System.in);
		int[] n = new int[4];
		String[][] lists = new String[4][];

		for(int s=0;s<4;s++)
		{
			System.out.printf("Number of glues on side %c: ","NESW".charAt(s));
			n[s] = in.nextInt();
			lists[s] = new String[n[s]];
			for(int i=0;i<n[s];i++)
			{
				System.out.printf("Glue %d of side %c: ",i+1,"NESW".charAt(s));
				lists[s][i] = in.next();
			}
		}

		new tilegen2().computation(n[0],n[1],n[2],n[3],lists[0],lists[1],lists[2],lists[3]);
	}

}
