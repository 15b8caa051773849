<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="type" value="${empty param.type ? 'RI' : param.type}"/>
<html><head><title>Tax Deposits <c:out value="${type}"/></title></head>
<body>
<p><a href="TDSHome.crux">Home</a></p>
<h2>Tax deposits <c:out value="${type}"/></h2>
<table border="1">
<tr><th>Deposit Date</th><th>Section</th><th>Period</th><th>Month</th><th>Challan No.</th><th>Total</th><th></th></tr>
<c:forEach items="${govtNonList}" var="g">
<tr><td><fmt:formatDate value="${g.depositDate}" pattern="dd/MM/yyyy"/></td><td><c:out value="${g.natureOfPayment.section}"/></td>
<td><c:out value="${g.period}"/></td><td><c:out value="${g.month}"/></td><td><c:out value="${g.scrollNo}"/></td><td><c:out value="${g.totalAmt}"/></td>
<td><a href="RIDeposit.crux?type=${type}&govtNonId=${g.govtNonId}">Edit</a>
 <a href="RIDepositDel.crux?type=${type}&govtNonId=${g.govtNonId}">Delete</a></td></tr>
</c:forEach>
</table>
<p>Pages: <c:forEach begin="1" end="${pageList.pageCount}" var="p"><a href="RIDeposit.crux?type=${type}&page=${p}">${p}</a> </c:forEach></p>

<h3>Find deductions to deposit</h3>
<form:form modelAttribute="govtNon" action="RIDeposit.crux?type=${type}" method="post">
Nature of Payment: <form:select path="natureOfPayment" items="${natureOfPaymentList}" itemValue="nopId" itemLabel="section"/>
Period: <form:select path="period" items="${['Q1','Q2','Q3','Q4']}"/>
Month: <form:select path="month"><c:forEach begin="1" end="12" var="m"><form:option value="${m}"/></c:forEach></form:select>
<input type="submit" value="Search"/>
</form:form>

<h3>Deposit</h3>
<form:form modelAttribute="govtNon" action="RIDepositSave.crux?type=${type}" method="post">
<form:hidden path="govtNonId"/>
Nature of Payment: <form:select path="natureOfPayment" items="${natureOfPaymentList}" itemValue="nopId" itemLabel="section"/><br/>
Period: <form:select path="period" items="${['Q1','Q2','Q3','Q4']}"/>
Month: <form:select path="month"><c:forEach begin="1" end="12" var="m"><form:option value="${m}"/></c:forEach></form:select><br/>
Bank: <form:select path="bank" items="${bankList}" itemValue="bankId" itemLabel="bankName"/><br/>
Deposit Date (dd/mm/yyyy): <form:input path="depositDate"/><br/>
Challan No.: <form:input path="scrollNo"/> Voucher No.: <form:input path="voucherNo"/>
BSR Code: <form:input path="branchCode"/> Cheque No.: <form:input path="chequeNo"/><br/>
TDS: <form:input path="tdsAmt"/> Surcharge: <form:input path="surAmt"/> Education Cess: <form:input path="eduAmt"/>
Interest: <form:input path="interestAmt"/> Others: <form:input path="othersAmt"/> Total: <form:input path="totalAmt"/><br/>
Deductions:
<table border="1">
<tr><th></th><th>Deductee</th><th>Deduction Date</th><th>Amount</th><th>TDS</th></tr>
<c:forEach items="${govtNon.rinriDeductionList}" var="d">
<tr><td><input type="checkbox" name="rinriDeductionList" value="${d.deductionId}"/></td><td><c:out value="${d.rinriMaster.custName}"/></td>
<td><fmt:formatDate value="${d.deductionDate}" pattern="dd/MM/yyyy"/></td><td><c:out value="${d.amount}"/></td><td><c:out value="${d.tdsAmt}"/></td></tr>
</c:forEach>
</table>
<input type="hidden" name="_rinriDeductionList" value="on"/>
<input type="submit" value="Save"/>
</form:form>

<h3>Deposits more than their deductions</h3>
<table border="1">
<tr><th>Deposit Date</th><th>Challan No.</th><th>Total</th></tr>
<c:forEach items="${surPlusExcessList}" var="g">
<tr><td><fmt:formatDate value="${g.depositDate}" pattern="dd/MM/yyyy"/></td><td><c:out value="${g.scrollNo}"/></td><td><c:out value="${g.totalAmt}"/></td></tr>
</c:forEach>
</table>

<h3>Search deposits</h3>
<form:form modelAttribute="depositSearch" action="RIDepositSearch.crux" method="get">
<input type="hidden" name="type" value="${type}"/>
Period: <form:select path="period"><form:option value="" label="--"/><form:options items="${['Q1','Q2','Q3','Q4']}"/></form:select>
Challan No.: <form:input path="scrollNo"/> BSR Code: <form:input path="branchCode"/>
<input type="submit" value="Search"/>
</form:form>
</body></html>
